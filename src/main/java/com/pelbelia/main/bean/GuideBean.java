/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.pelbelia.main.bean;

public class GuideBean {
}
