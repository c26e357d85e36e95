/*
 * Exposes the per-user system endpoints that depend on the session login. getUserSystemList and
 * redirectValidate copy the validated body into a request object, take the union id from the
 * login_user session attribute, and delegate to UserSystemBiz. getUserList uses only the body and
 * calls UserBiz, and logout calls the remote UserSystemService. Both logout handlers remove
 * login_user from the session, after which the session-bound endpoints no longer accept calls from
 * that session.
 */
package com.valratix.auth.web.controller.system;

import com.alibaba.dubbo.config.annotation.Reference;
import com.valratix.auth.base.biz.system.UserBiz;
import com.valratix.auth.base.biz.system.UserSystemBiz;
import com.valratix.auth.base.request.system.GetUserSystemByUserIdReq;
import com.valratix.auth.base.request.system.RedirectValidateReq;
import com.valratix.auth.base.request.system.SysCodeReq;
import com.valratix.auth.base.response.auth.UserInfoRes;
import com.valratix.auth.common.util.BeanCopierUtil;
import com.valratix.auth.facade.api.UserSystemService;
import com.valratix.auth.facade.result.ApiResponse;
import com.valratix.auth.facade.vo.system.LogoutVO;
import com.valratix.auth.web.dto.system.LogoutDTO;
import com.valratix.auth.web.dto.system.RedirectValidateDTO;
import com.valratix.auth.web.dto.system.SysCodeDTO;
import com.valratix.auth.web.dto.system.SystemByUnionidDTO;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.bind.annotation.SessionAttribute;

@RestController
@RequestMapping("/system")
@Slf4j
public class UserSystemController {

    @Reference
    private UserSystemService userSystemService;

    @Autowired
    private UserSystemBiz userSystemBiz;

    @Autowired
    private UserBiz userBiz;

    /**
     * Spring injects a proxy that resolves to the current request, so this singleton field is used
     * per call.
     */
    @Autowired
    private HttpServletRequest request;

    /**
     * The login_user attribute is required, so a request whose session lacks it is rejected before
     * the method runs.
     */
    @PostMapping("/getUserSystemList")
    public ApiResponse getUserSystemList(@Valid @RequestBody SystemByUnionidDTO req,
                                         @SessionAttribute("login_user") UserInfoRes userInfoRes) {
        GetUserSystemByUserIdReq getUserSystemByUserIdReq = BeanCopierUtil.copy(req, GetUserSystemByUserIdReq.class);
        // The union id comes from the session, replacing whatever the copy took from the body.
        getUserSystemByUserIdReq.setUnionId(userInfoRes.getUnionid());
        return ApiResponse.success(userSystemBiz.getUserSystemList(getUserSystemByUserIdReq));
    }

    @PostMapping("/redirectValidate")
    public ApiResponse redirectValidate(@Valid @RequestBody RedirectValidateDTO req,
                                                     @SessionAttribute("login_user") UserInfoRes userInfoRes) {
        ApiResponse apiResponse = ApiResponse.success();
        RedirectValidateReq redirectValidateReq = BeanCopierUtil.copy(req, RedirectValidateReq.class);
        redirectValidateReq.setUnionId(userInfoRes.getUnionid());
        // The biz result is ignored and success is returned, so a failed check can only surface as
        // an exception.
        userSystemBiz.redirectValidate(redirectValidateReq);
        return apiResponse;
    }

    @PostMapping("/logout")
    public ApiResponse logout(@Valid @RequestBody LogoutDTO req) {
        LogoutVO logoutVO = BeanCopierUtil.copy(req, LogoutVO.class);
        // The session attribute is removed before the remote call, so it is gone even if that call
        // fails.
        request.getSession().removeAttribute("login_user");
        return userSystemService.logout(logoutVO);
    }

    @PostMapping("/systemLogout")
    public ApiResponse systemLogout(@SessionAttribute("login_user") UserInfoRes userInfoRes) {
        String token = userInfoRes.getToken();
        String unionid = userInfoRes.getUnionid();
        // Here the biz logout runs first; if it throws, login_user stays in the session.
        userSystemBiz.systemLogout(unionid, token);
        request.getSession().removeAttribute("login_user");
        return ApiResponse.success();
    }

    @PostMapping("/getUserList")
    public ApiResponse getUserList(@Valid @RequestBody SysCodeDTO req) {
        // Uses only the copied body; no session attribute is needed.
        return ApiResponse.success(userBiz.getUserList(BeanCopierUtil.copy(req, SysCodeReq.class)));
    }

}
