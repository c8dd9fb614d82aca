/*
 * Empty marker type that bounds which items CardPagerAdapter accepts.
 */
package com.alvimex.library.base.views.viewpager.carditem;

public interface CardItem {//表示元素类型的接口
    //生成了一个卡片式的ViewPager，但是里面的内容是类型不确定化，所以这里采取了接口的方式去约束一下类型
}
