/*
 * Declares the lifecycle contract of a container: attachment state, detaching, transparency, a
 * unique id and a history list.
 */
package com.melvono.fusion.container;

import java.util.List;

/**
 * 容器生命周期
 */
public interface ContainerAttachable {

  boolean isAttached();

  void detachFromContainer();

  boolean isTransparent();

  String uniqueId();

  List history();


  abstract class ContainerHelper {

    static public boolean isAttached2(ContainerAttachable container) {
      return false;
    }
  }
}
