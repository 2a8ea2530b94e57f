// Stand-in for SMSSDK's EventHandler (cn.smssdk; not served, an SMS sign-in service): the app
// subclasses it and overrides afterEvent to hear the outcome of code requests and checks.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
