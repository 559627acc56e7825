/*
 * Clamps an int or float to [low, high]; e.g. constrain(12, 0, 10) returns 10 and constrain(-3, 0,
 * 10) returns 0.
 */
package cn.com.torrovo.common.view.tablayout;

class MathUtils {
    static float constrain(float amount, float low, float high) {
        return amount < low ? low : (amount > high ? high : amount);
    }

    static int constrain(int amount, int low, int high) {
        return amount < low ? low : (amount > high ? high : amount);
    }
}
