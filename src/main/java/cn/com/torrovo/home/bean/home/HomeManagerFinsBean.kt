/*
 * Wraps a HomeFinData list; the no-argument constructor leaves obj null until set.
 */
package cn.com.torrovo.home.bean.home

class HomeManagerFinsBean{
    constructor()
    constructor(obj:  List<HomeFinData>){
        this.obj = obj
    }
    var obj : List<HomeFinData>? = null
}
