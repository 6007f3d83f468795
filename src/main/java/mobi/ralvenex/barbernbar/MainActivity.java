/*
 * Runs the app as a Capacitor bridge activity, inheriting all BridgeActivity behavior unchanged.
 */
package mobi.ralvenex.barbernbar;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
