package com.torrovo.kline.biz.common

/**
 * 获取默认的斐波那契的数据
 */
fun getDefaultFibonacciPoints(): ArrayList<FibonacciPoint> {
    //阈值 false:非阈值 true:阈值
    return arrayListOf(
        FibonacciPoint(threshold = true, percent = 0.0f),
        FibonacciPoint(threshold = true, percent = 0.236f),
        FibonacciPoint(threshold = true, percent = 0.382f),
        FibonacciPoint(threshold = true, percent = 0.5f),
        FibonacciPoint(threshold = true, percent = 0.618f),
        FibonacciPoint(threshold = true, percent = 0.786f),
        FibonacciPoint(threshold = true, percent = 1.0f),
        FibonacciPoint(threshold = false, percent = 1.382f),
        FibonacciPoint(threshold = false, percent = 1.5f),
        FibonacciPoint(threshold = false, percent = 1.618f),
        FibonacciPoint(threshold = false, percent = 2.0f),
        FibonacciPoint(threshold = false, percent = 2.236f),
    )
}
