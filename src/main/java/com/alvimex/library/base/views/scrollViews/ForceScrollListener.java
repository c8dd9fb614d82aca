package com.alvimex.library.base.views.scrollViews;

/**
 * 标志接口
 */
public interface ForceScrollListener {

}
