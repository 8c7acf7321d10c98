package org.cocos2dx.javascript;

/**
 * One item of a Category's list.
 */
public class Info {
}
