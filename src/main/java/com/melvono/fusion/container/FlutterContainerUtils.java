/*
 * Builds launch intents for Flutter-hosting activities and finds a FlutterView inside a view
 * hierarchy. createIntent packs the route name, route arguments and background settings into
 * intent extras. findFlutterView walks the views depth-first.
 */
package com.melvono.fusion.container;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.android.FlutterView;

import java.io.Serializable;
import java.util.Map;

/**
 * 容器帮助类
 */
public abstract class FlutterContainerUtils {

  // 创建Activity意图，Intent
  public static final Intent createIntent(Context context, Class activityClass, String name, Map args, boolean transparent, int backgroundColor) {
    // The transparent flag picks an enum constant, and the receiving activity gets that constant's
    // name as a string.
    String mode = transparent ?
      FlutterActivityLaunchConfigs.BackgroundMode.transparent.name() :
      FlutterActivityLaunchConfigs.BackgroundMode.opaque.name();

    // Arguments go into ROUTE_ARGS only when the map is Serializable; otherwise that extra is
    // null. destroy_engine_with_activity is false, so the activity asks not to destroy the Flutter
    // engine when it finishes.
    Intent intent = new Intent(context, activityClass)
        .putExtra("background_mode", mode)
        .putExtra("destroy_engine_with_activity", false)
        .putExtra("ROUTE_NAME", name)
        .putExtra("ROUTE_ARGS", args instanceof Serializable ? (Serializable) args : null)
        .putExtra("background_color", backgroundColor);

    return intent;
  }

  //寻找FlutterView
  public static final FlutterView findFlutterView(View view) {
    // Pre-order search: the first FlutterView in child order wins. A null view, or a tree with no
    // FlutterView, returns null.
    if (view instanceof FlutterView) {
      return (FlutterView) view;
    } else if (view instanceof ViewGroup) {
      ViewGroup p = (ViewGroup)view;
      int count = p.getChildCount();
      for(int i = 0; i < count; i++) {
        FlutterView flutterView = findFlutterView(p.getChildAt(i));
        if (flutterView != null) {
          return flutterView;
        }
      }
    }
    return null;
  }
}
