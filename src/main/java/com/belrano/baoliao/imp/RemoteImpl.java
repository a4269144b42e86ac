/*
 * Implements IRemote as one shared instance that turns each call into a fresh key-value request
 * map, sends it through ConnectionUtil and parses the JSON reply with fastjson into the method's
 * result type. Most methods go through ConnectionUtil.post with a "por" key that selects the
 * server operation. The comment methods carry no "por" and instead call ConnectionUtil.send with
 * "POST" and a fixed integer from 0 to 4. User identity comes from static Constants fields read at
 * the moment of each call, so those fields must already hold the current user's values. Exceptions
 * from ConnectionUtil are not caught here and reach the caller; only a reply that fails to parse
 * is replaced by the shared fallback text.
 */
package com.belrano.baoliao.imp;

import android.util.Log;

import com.alibaba.fastjson.JSON;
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
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 实现远程接口的工具类，提供远程调用的接口
 */

public class RemoteImpl implements IRemote {

    private static final String LEWAN = "XN01_SZTV_HPY";
    /**
     * Created eagerly when the class loads; with the private constructor, getInstance always
     * returns this one object. Each method builds its own map, so the instance holds no per-call
     * state.
     */
    private static IRemote remote = new RemoteImpl();
    /**
     * Fallback reply parsed whenever a server response fails to parse, so callers get an object
     * built from code 120 and this message instead of an exception. If parsing this text into the
     * target type also throws, that exception leaves the method.
     */
    private String JsonException = "{code:120,message:'数据异常'}";

    private RemoteImpl() {
    }

    /**
     * Callers reach the implementation only through this accessor, typed as the interface.
     */
    public static IRemote getInstance() {
        return remote;
    }

    @Override
    public CollectResultVo getCollectData(String id, String type, String isCollect) throws Exception {
        // Operation 152 sends the current Constants.userName, with type going out under the key
        // collectType and isCollect passed through unchanged.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("por", "152");
        params.put("userName", Constants.userName);
        params.put("id", id);
        params.put("collectType", type);
        params.put("isCollect", isCollect);
        String resultJson = ConnectionUtil.post(params);
        CollectResultVo result = null;
        // Only parsing is guarded: if ConnectionUtil.post throws, the exception propagates, but
        // malformed JSON yields the code-120 fallback. Every method below follows this same
        // pattern.
        try {
            result = JSON.parseObject(resultJson, CollectResultVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, CollectResultVo.class);
        }
        return result;
    }


    @Override
    public BaseVo validateCode(String phone, String code) throws Exception {
        // Operation 503 sends only phone and code and reads nothing from Constants, so the request
        // depends only on its two arguments.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("por", "503");
        params.put("code", code);
        params.put("phone", phone);
        String resultJson = ConnectionUtil.post(params);
        BaseVo result = null;
        try {
            result = JSON.parseObject(resultJson, BaseVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, BaseVo.class);
        }

        return result;
    }

    @Override
    public LikeIsPraiseVo getPraiseData(String id, String type,
                                        String isPraise) throws Exception {
        // Operation 151 has the same shape as getCollectData: the content id, praiseType, the
        // isPraise flag and the current userName.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("por", "151");
        params.put("id", id);
        params.put("praiseType", type);
        params.put("userName", Constants.userName);
        params.put("isPraise", isPraise);
        String resultJson = ConnectionUtil.post(params);
        LikeIsPraiseVo result = null;
        try {
            result = JSON.parseObject(resultJson, LikeIsPraiseVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, LikeIsPraiseVo.class);
        }

        return result;
    }

    @Override
    public BaoLiaoSaveVo saveDisclose(String title, String content,
                                      String clueCity, String name) throws Exception {
        // Operation 182 maps the four arguments onto dis-prefixed keys, for example title to
        // disTitle and name to disPenName; the author is always Constants.userName.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("por", "182");
        params.put("userName", Constants.userName);
        params.put("disTitle", title);
        params.put("disContent", content);
        params.put("disCity", clueCity);
        params.put("disPenName", name);
        String resultJson = ConnectionUtil.post(params);
        // The raw reply is written to the error log under tag WJX before parsing, so it is logged
        // even when parsing then falls back.
        Log.e("WJX", resultJson);
        BaoLiaoSaveVo result = null;
        try {
            result = JSON.parseObject(resultJson, BaoLiaoSaveVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, BaoLiaoSaveVo.class);
        }

        return result;
    }

    @Override
    public BaseVo uploadDisImage(Map<String, Object> params) throws Exception {
        // The caller builds the whole request; this method only adds por 183 by writing into the
        // caller's map, so a map reused across calls keeps that entry and any earlier por value is
        // overwritten.
        params.put("por", "183");
        String resultJson = ConnectionUtil.post(params);
        BaseVo result = null;
        try {
            result = JSON.parseObject(resultJson, BaseVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, BaseVo.class);
        }
        return result;
    }

    @Override
    public BaoLiaoDetailVo getDisDetail(String id) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // Operation 181 with userName and id; getBaoLiaoVedioBean sends the identical request and
        // differs only in the type it parses the reply into.
        params.put("por", "181");
        params.put("userName", Constants.userName);
        params.put("id", id);
        String resultJson = ConnectionUtil.post(params);
        Log.e("WJX", resultJson);
        BaoLiaoDetailVo result = null;
        try {
            result = JSON.parseObject(resultJson, BaoLiaoDetailVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, BaoLiaoDetailVo.class);
        }
        return result;
    }

    @Override
    public BaseVo deleteDis(String id) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();

        // Operation 184 identifies the item by id and the acting user by Constants.userName.
        params.put("por", "184");
        params.put("userName", Constants.userName);
        params.put("id", id);
        String resultJson = ConnectionUtil.post(params);
        BaseVo result = null;
        try {
            result = JSON.parseObject(resultJson, BaseVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, BaseVo.class);
        }
        return result;
    }

    @Override
    public BaseVo delOrAddSort(String contentId, String action) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();

        // Operation 302: the action argument goes out under the key type and contentId under id,
        // so whether to add or remove is decided by the action value the caller passes.
        params.put("por", "302");
        params.put("userName", Constants.userName);
        params.put("type", action);
        params.put("id", contentId);
        String resultJson = ConnectionUtil.post(params);
        BaseVo result = null;
        try {
            result = JSON.parseObject(resultJson, BaseVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, BaseVo.class);
        }
        return result;
    }

    @Override
    public CommentListVo getCommentNewList(String id, String platform, String type, String pageSize, String pageNum) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();

        // Comment requests use the keys moudleId and moudle exactly as spelled here, filled from
        // the id and type arguments; renaming these keys would change what the server receives.
        params.put("moudleId", id);
        params.put("platform", platform);
        params.put("moudle", type);
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        // send with index 0 takes the place of the por key used elsewhere; pageSize and pageNum
        // are passed through as strings, so no paging arithmetic happens here.
        String resultJson = ConnectionUtil.send(params, "POST", 0);
        // Logs the raw reply through LogUtil before parsing.
        LogUtil.e("========================>>>>" + resultJson);
        CommentListVo result = null;
        try {
            result = JSON.parseObject(resultJson, CommentListVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, CommentListVo.class);
        }
        return result;
    }

    @Override
    public HotCommentVo getCommentHotList(String id, String platform, String num, String type) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // Same module keys as the newest-comment list, but with num instead of paging; send index
        // 1 selects this request.
        params.put("moudleId", id);
        params.put("platform", platform);
        params.put("moudle", type);
        params.put("num", num);
        String resultJson = ConnectionUtil.send(params, "POST", 1);
        HotCommentVo result = null;
        try {
            result = JSON.parseObject(resultJson, HotCommentVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, HotCommentVo.class);
        }
        return result;
    }

    @Override
    public BaseCommentVo sendCommentReplay(String id, String platform, String type, String userId, String userCity, String userHeadAttr, String title, String content, String level, String replyId, String rUserId) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();

        // Unlike sendCommentContent, the city and head image come from the arguments, while the
        // displayed name is Constants.nickname rather than Constants.userName. rUserId is sent
        // under the key r_userId; level and replyId pass through unchanged.
        params.put("moudleId", id);
        params.put("moudle", type);
        params.put("userId", userId);
        params.put("userName", Constants.nickname);
        params.put("title", title);
        params.put("userCity", userCity);
        params.put("content", content);
        params.put("platform", platform);
        params.put("userHeadAttr", userHeadAttr);
        params.put("level", level);
        params.put("replyId", replyId);
        params.put("r_userId", rUserId);
        // Index 2 on send; the reply parses as BaseCommentVo.
        String resultJson = ConnectionUtil.send(params, "POST", 2);
        BaseCommentVo result = null;
        try {
            result = JSON.parseObject(resultJson, BaseCommentVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, BaseCommentVo.class);
        }
        return result;
    }

    @Override
    public CommentListVo sendCommentContent(String id, String platform, String type, String userId, String title, String content) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // A new top-level comment carries no level or reply ids; it uses send index 3, and its
        // reply parses as a CommentListVo rather than the BaseCommentVo of a reply.
        params.put("moudleId", id);
        params.put("platform", platform);
        params.put("moudle", type);
        params.put("userId", userId);
        params.put("userName", Constants.nickname);
        // City and head image come from Constants, not from the arguments.
        params.put("title", title);
        params.put("userCity", Constants.city);
        params.put("content", content);
        params.put("userHeadAttr", Constants.userIcon);
        // Prints each outgoing value to standard output, including the Constants fields as read at
        // this moment.
        System.out.println("++++++++++++++++"+id);
        System.out.println("++++++++++++++++"+platform);
        System.out.println("++++++++++++++++"+type);
        System.out.println("++++++++++++++++"+userId);
        System.out.println("++++++++++++++++"+Constants.nickname);
        System.out.println("++++++++++++++++"+title);
        System.out.println("++++++++++++++++"+Constants.city);
        System.out.println("++++++++++++++++"+content);
        System.out.println("++++++++++++++++"+Constants.userIcon);
        String resultJson = ConnectionUtil.send(params, "POST", 3);
        CommentListVo result = null;
        try {
            result = JSON.parseObject(resultJson, CommentListVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, CommentListVo.class);
        }
        return result;
    }

    @Override
    public BaseCommentVo sendCommentZan(String userId, String platform, String commentId) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // Only userId, platform and commentId are sent, via send index 4; the user comes from the
        // argument, not from Constants.
        params.put("userId", userId);
        params.put("platform", platform);
        params.put("commentId", commentId);
        String resultJson = ConnectionUtil.send(params, "POST", 4);
        BaseCommentVo result = null;
        try {
            result = JSON.parseObject(resultJson, BaseCommentVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, BaseCommentVo.class);
        }
        return result;
    }

    @Override
    public ShareResultVo getShareResult(String type, String id, String gold, String name) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // Operation 642 sends Constants.userInviteCode under yqm and the gold argument under
        // jinbi, both as strings.
        params.put("por", "642");
        params.put("id", id);
        params.put("yqm", Constants.userInviteCode);
        params.put("type", type);
        params.put("jinbi", gold);
        params.put("name", name);
        String resultJson = ConnectionUtil.post(params);
        Log.e("WJX", resultJson);
        ShareResultVo result = null;
        try {
            result = JSON.parseObject(resultJson, ShareResultVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, ShareResultVo.class);
        }
        return result;
    }

    @Override
    public BaseVo setCommentCollect(String moduleType, String moduleId, String targetId, String userId, String content) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // Operation 154 goes through post and uses the keys moduleType and moduleId, unlike the
        // send-based comment calls that use moudle and moudleId.
        params.put("por", "154");
        // userName always comes from Constants.
        params.put("moduleType", moduleType);
        params.put("moduleId", moduleId);
        params.put("targetId", targetId);
        params.put("userId", userId);
        params.put("userName", Constants.userName);
        params.put("content", content);
        String resultJson = ConnectionUtil.post(params);
        BaseVo result = null;
        try {
            result = JSON.parseObject(resultJson, BaseVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, BaseVo.class);
        }
        return result;
    }

    @Override
    public BaseVo setCommentJuBao(String moduleType, String moduleId, String targetId, String userId, String content, String report) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // Collect and report differ only in por (154 versus 155) and the extra key, so any change
        // to the shared keys has to be made in both methods.
        params.put("por", "155");
        // Same keys as setCommentCollect, with the report text added.
        params.put("moduleType", moduleType);
        params.put("moduleId", moduleId);
        params.put("targetId", targetId);
        params.put("userId", userId);
        params.put("userName", Constants.userName);
        params.put("content", content);
        params.put("report", report);
        String resultJson = ConnectionUtil.post(params);
        BaseVo result = null;
        try {
            result = JSON.parseObject(resultJson, BaseVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, BaseVo.class);
        }
        return result;
    }

    @Override
    public BaseVo sendSharSuccess(String id) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // Operation 153 reports a completed share for id under the current userName;
        // getShareResult is separate and uses operation 642 with the invite code.
        params.put("por", "153");
        params.put("userName", Constants.userName);
        params.put("id", id);
        String resultJson = ConnectionUtil.post(params);
        BaseVo result = null;
        try {
            result = JSON.parseObject(resultJson, BaseVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, BaseVo.class);
        }
        return result;
    }

    @Override
    public BaoLiaoListVo getDiscloseListData(String page, String step) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // Operation 180 sends page under pageNum and step under pageStep as given, for example "1"
        // and "10", with no conversion.
        params.put("por", "180");
        params.put("userName", Constants.userName);
        params.put("pageNum", page);
        params.put("pageStep", step);
        String resultJson = ConnectionUtil.post(params);
        // Logs the reply followed by the literal text userName= and the current
        // Constants.userName.
        Log.e("WJX", resultJson + "userName=" + Constants.userName);
        BaoLiaoListVo result = null;
        try {
            result = JSON.parseObject(resultJson, BaoLiaoListVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, BaoLiaoListVo.class);
        }
        return result;
    }

    //查询报料视频
    @Override
    public BaoLiaoVedioBean getBaoLiaoVedioBean(String userName, String id) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // Same operation 181 request as getDisDetail, built from Constants.userName and id.
        params.put("por", "181");
        params.put("userName", Constants.userName);
        params.put("id", id);
        String resultJson = ConnectionUtil.post(params);
        Log.e("WJX", resultJson + "userName=" + Constants.userName);
        BaoLiaoVedioBean result = null;
        try {
            // The same kind of detail reply is parsed here into BaoLiaoVedioBean instead of
            // BaoLiaoDetailVo.
            result = JSON.parseObject(resultJson, BaoLiaoVedioBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, BaoLiaoVedioBean.class);
        }
        return result;
    }

    @Override
    public String sendJiFen() throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // The only request here whose por value is not numeric, with no other parameters; the
        // reply is logged at info level under baoliaojifen.
        params.put("por", "jifen");
        String resultJson = ConnectionUtil.post(params);
        Log.i("baoliaojifen", resultJson);
        String result = null;
        try {
            // Parses with String.class as the target, and on failure parses the fallback text the
            // same way, so the caller receives a String rather than a bean.
            result = JSON.parseObject(resultJson, String.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = JSON.parseObject(JsonException, String.class);
        }
        return result;
    }
}
