package com.belrano.baoliao.bean;

/**
 * 最新评论、发表评论的结果
 */
public class CommentListVo extends BaseCommentVo {
}
