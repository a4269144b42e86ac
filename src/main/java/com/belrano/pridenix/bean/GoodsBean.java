/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.belrano.pridenix.bean;

public class GoodsBean {
}
