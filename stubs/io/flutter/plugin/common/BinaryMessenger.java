// Stand-in for the Flutter Android embedding (io.flutter), which no registry serves: the channel registry between
// Android and Dart. The stand-in passes MethodCalls, not encoded bytes: a handler registered for a
// channel is called with each call sent to it.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Hands a call to the handler registered for the channel; with none, the result is told so. */
    void send(String channel, MethodCall call, MethodChannel.Result result);
}
