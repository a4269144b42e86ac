package com.pridenix.dumping.bean;

/**
 * 领取奖金的结果
 */
public class LogOutGetMoneyBean extends BaseVo {
}
