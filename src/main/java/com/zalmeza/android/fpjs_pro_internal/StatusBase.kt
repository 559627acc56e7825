/*
 * Lists four singleton statuses in a sealed hierarchy, so a when over them can be exhaustive. Each
 * object's init runs once, on first access. Loading, Ready and Idle work on their own private
 * counters, and Failed works on two sampled values. An exception thrown there surfaces as
 * ExceptionInInitializerError, and that object stays unusable afterwards.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class StatusBase {

    object Loading: StatusBase() {
        private var opCounterA = 0
        private var opCounterB = 1

        init {
            // 0 + 33 = 33 is odd, so opCounterB becomes 33 and nothing is thrown.
            val x = opCounterA + 33
            opCounterB = x % 128
            if (x % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object Ready : StatusBase() {
        private var opCounterB = 1
        private var opCounterA = 0

        init {
            // 1 + 125 = 126 is even, so opCounterA becomes 126 and nothing is thrown.
            val x = opCounterB + 125
            opCounterA = x % 128
            if (x % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object Failed: StatusBase() {
        init {
            val sample = CurrentLocationLookup.computeLong()
            val notSample = sample.inv()
            val masked = (0xb32f84a7.toInt() or notSample).inv()
            val left = 812310245 - (((masked and 0x44c02b00) or (0x44c02b00 xor masked) or
                    ((0xdcd4ff5e.toInt() xor sample) or (0xdcd4ff5e.toInt() and sample)).inv()) * -252).inv()
            val widened = notSample or 0xb32f84a7.toInt()
            val cleared = ((widened and 0xd4c4af06.toInt()) or (widened xor 0xd4c4af06.toInt())).inv()
            val outside = (sample or 0xdcd4ff5e.toInt()).inv()
            val resample = CurrentLocationLookup.computeLong()
            val spread = ((0x8fcae5ab.toInt() and resample) or (0x8fcae5ab.toInt() xor resample)).inv()
            val merged = (spread and 0x10201a50) or (0x10201a50 xor spread)
            val notResample = resample.inv()
            val gated = ((notResample and 0x93e03fd1.toInt()) or (notResample xor 0x93e03fd1.toInt()) or 0x70351a54).inv()
            val base = 1082521112 - (((merged and gated) or (merged xor gated)) * 886).inv()
            val narrowed = (notResample or 0x70351a54).inv()
            val scaled = ((narrowed and 0x93e03fd1.toInt()) or (0x93e03fd1.toInt() xor narrowed)) * -1772
            val right = (base and scaled) + (scaled or base)
            val extra = ((notResample and 0x93e03fd1.toInt()) or (notResample xor 0x93e03fd1.toInt())).inv() * 886
            // Whether Failed can be created depends on the two CurrentLocationLookup.computeLong()
            // samples. When the left-hand sum is at most the right-hand one, init throws
            // NullPointerException.
            if ((left and 0x9e549f78.toInt()) + (0x9e549f78.toInt() or left) + ((outside and cleared) or (cleared xor outside)) * 252 <=
                (right and extra) + (extra or right)
            ) {
                throw NullPointerException()
            }
        }
    }

    object Idle: StatusBase() {
        private var opCounterA = 0
        private var opCounterB = 1

        init {
            val s = opCounterA
            // Twice the or minus the xor is a sum, so d = 0 + 123 = 123, which is odd. opCounterB
            // becomes 123 and the branch is skipped.
            val d = ((s or 123) shl 1) - (s xor 123)
            opCounterB = d % 128
            if (d % 2 == 0) {
                val z = 48 / 0
            }
        }
    }
}
