/*
 * Holds one process-wide mutable int in a static field, 0 until assigned.
 */
package cn.com.torrovo.common.view.timeSelection;

public class GlobelData {
    public static int myColor;
}
