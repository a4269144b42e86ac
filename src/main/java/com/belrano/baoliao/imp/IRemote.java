package com.belrano.baoliao.imp;

import com.belrano.baoliao.bean.BaoLiaoDetailVo;
import com.belrano.baoliao.bean.BaoLiaoListVo;
import com.belrano.baoliao.bean.BaoLiaoSaveVo;
import com.belrano.baoliao.bean.BaoLiaoVedioBean;
import com.belrano.baoliao.bean.BaseCommentVo;
import com.belrano.baoliao.bean.BaseVo;
import com.belrano.baoliao.bean.CollectResultVo;
import com.belrano.baoliao.bean.CommentListVo;
import com.belrano.baoliao.bean.HotCommentVo;
import com.belrano.baoliao.bean.LikeIsPraiseVo;
import com.belrano.baoliao.bean.ShareResultVo;

import java.util.Map;

/**
 * 实现远程接口的工具类，提供远程调用的接口
 */
public interface IRemote {

    /**
     * 删除或加入专区
     */
    BaseVo delOrAddSort(String contentId, String action) throws Exception;

    /**
     * 验证码验证
     */
    BaseVo validateCode(String phone, String code) throws Exception;

    /**
     * 报料分享成功后上传
     */
    BaseVo sendSharSuccess(String id) throws Exception;

    /**
     * 获取报料列表
     */
    BaoLiaoListVo getDiscloseListData(String page, String step)
            throws Exception;

    /**
     * 查询报料视频
     */
    public BaoLiaoVedioBean getBaoLiaoVedioBean(String userName, String id)
            throws Exception;

    /**
     * 获取报料点赞
     */
    LikeIsPraiseVo getPraiseData(String id, String type, String isPraise)
            throws Exception;

    /**
     * 发布报料信息
     */
    BaoLiaoSaveVo saveDisclose(String title, String content, String clueCity,
                               String name) throws Exception;

    /**
     * 上传图片
     */
    BaseVo uploadDisImage(Map<String, Object> params) throws Exception;

    /**
     * 获取报料详细
     */
    BaoLiaoDetailVo getDisDetail(String id) throws Exception;

    /**
     * 删除报料
     */
    BaseVo deleteDis(String id) throws Exception;

    /**
     * 收藏
     */
    CollectResultVo getCollectData(String id, String type, String isCollect)
            throws Exception;

    /**
     * 获取最新评论列表.
     */
    CommentListVo getCommentNewList(String id, String platform, String type, String pageSize, String pageNum)
            throws Exception;

    /**
     * 获取最热评论列表.
     */
    HotCommentVo getCommentHotList(String id, String platform, String num, String type)
            throws Exception;

    /**
     * 回复评论.
     */
    public BaseCommentVo sendCommentReplay(String id, String platform, String type, String userId, String userCity, String userHeadAttr, String title, String content, String level, String replyId, String rUserId)
            throws Exception;

    /**
     * 发表评论.
     */
    CommentListVo sendCommentContent(String id, String platform, String type, String userId, String title, String content)
            throws Exception;

    /**
     * 对评论点赞.
     */
    BaseCommentVo sendCommentZan(String userId, String platform, String commentId)
            throws Exception;

    /**
     * 举报评论.
     */
    BaseVo setCommentJuBao(String moduleType, String moduleId, String targetId, String userId, String content, String report)
            throws Exception;

    /**
     * 收藏评论.
     */
    BaseVo setCommentCollect(String moduleType, String moduleId, String targetId, String userId, String content)
            throws Exception;

    /**
     * 请求分享结果
     */
    ShareResultVo getShareResult(String type, String id, String gold, String name) throws Exception;

    /**
     * 获取报料积分
     */
    public String sendJiFen()
            throws Exception;
}
