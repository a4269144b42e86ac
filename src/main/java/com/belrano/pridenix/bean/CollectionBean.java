/*
 * Adds no fields; the reply is read through the fields it inherits from BaseVo.
 */
package com.belrano.pridenix.bean;

/** 收藏接口只看 code */
public class CollectionBean extends BaseVo {

	private static final long serialVersionUID = 1L;
}
