package com.torrovo.kline.exts
