package unnamed

import android.os.Build
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FusionPlugin : FlutterPlugin , MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The channel name must match the one used on the Dart side, or calls from Flutter reach no
    // handler.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "fusion")
      channel.setMethodCallHandler(this)
  }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Removing the handler stops messages from reaching this plugin after the engine detaches.
        channel.setMethodCallHandler(null)
    }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "getPlatformVersion") {
      result.success("Fusion Channel, Android ${Build.VERSION.RELEASE}")
    } else {
      // Only getPlatformVersion is handled. Every other method name reports notImplemented to the
      // Dart caller.
      result.notImplemented()
    }
  }
}
