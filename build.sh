#!/bin/sh
# Builds the app and runs MainActivityTest under Robolectric.
set -e
B=build
C=node_modules/@capacitor/android/capacitor/src/main
npm install
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve "$B/lib/[artifact]-[revision].[ext]" -types aar jar bundle
S="-S $C/res"; P=; CP=$B/classes
for a in $B/lib/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  if [ -d $d/res ]; then
    [ -f $d/res/values/values.xml ] && sed -i 's/<id name=/<item type="id" name=/' $d/res/values/values.xml
    S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
  [ -f $d/classes.jar ] && CP="$CP:$d/classes.jar"
done
for j in $B/lib/*.jar; do CP="$CP:$j"; done
rm -rf $B/gen $B/classes; mkdir -p $B/gen $B/classes/com/android/tools
aapt package -f -m --auto-add-overlay --min-sdk-version 22 --target-sdk-version 34 --version-code 1 \
  --version-name 1.0 -M src/main/AndroidManifest.xml $S -A src/main/assets -A $C/assets \
  -I $B/lib/android-all-*.jar -F $B/app.ap_ -J $B/gen --custom-package com.getcapacitor.android \
  --extra-packages ${P#:}
javac -d $B/classes -cp $CP $(find src $C/java $B/gen -name '*.java')
echo "android_resource_apk=$B/app.ap_" > $B/classes/com/android/tools/test_config.properties
java -Drobolectric.conscryptMode=OFF -cp $CP org.junit.runner.JUnitCore mobi.ralvenex.barbernbar.MainActivityTest
