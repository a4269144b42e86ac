package com.belrano.baoliao.bean;

/**
 * 收藏结果
 */
public class CollectResultVo extends BaseVo {
}
