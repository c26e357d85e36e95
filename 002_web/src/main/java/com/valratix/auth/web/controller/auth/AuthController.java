/*
 * Handles the web login flow: getQrCodeUrl asks the local AuthBiz for a QR URL built from the
 * client's redirect URL, applyAuth sends a copy of the request to the remote AuthService, and
 * getUserByCode resolves a user through AuthBiz. When applyAuth succeeds, it stores the result in
 * the HTTP session under login_user, the key the system endpoints read and clear. Every handler
 * wraps its result in ApiResponse.
 */
package com.valratix.auth.web.controller.auth;

import com.alibaba.dubbo.config.annotation.Reference;
import com.valratix.auth.base.biz.auth.AuthBiz;
import com.valratix.auth.base.request.auth.GetUserByCodeReq;
import com.valratix.auth.base.response.auth.ApplyAuthRes;
import com.valratix.auth.common.util.BeanCopierUtil;
import com.valratix.auth.facade.api.AuthService;
import com.valratix.auth.facade.result.ApiResponse;
import com.valratix.auth.facade.vo.auth.ApplyAuthVO;
import com.valratix.auth.web.dto.auth.ApplyAuthDTO;
import com.valratix.auth.web.dto.auth.GetQrCodeUrlDTO;
import com.valratix.auth.web.dto.auth.GetUserByCodeDTO;
import com.google.common.collect.Maps;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("auth")
public class AuthController {

    /**
     * Remote service reference injected by Dubbo rather than a locally declared Spring bean.
     */
    @Reference
    private AuthService authService;

    @Autowired
    private AuthBiz authBiz;

    @RequestMapping(value = "/getQrCodeUrl", method = RequestMethod.POST)
    public ApiResponse getQrCodeUrl(@RequestBody GetQrCodeUrlDTO req) {
        String qrCodeUrl = authBiz.getQrCodeUrl(req.getRedirectUrl());
        // Wrapped in a map so the response body carries the URL under the key qrUrl.
        Map<String, String> map = Maps.newHashMap();
        map.put("qrUrl", qrCodeUrl);
        return ApiResponse.success(map);
    }

    @RequestMapping(value = "/applyAuth", method = RequestMethod.POST)
    public ApiResponse applyAuth(@RequestBody ApplyAuthDTO req, HttpServletRequest request) {
        ApplyAuthVO applyAuthVO = BeanCopierUtil.copy(req, ApplyAuthVO.class);
        ApiResponse apiResponse = this.authService.applyAuth(applyAuthVO);
        ApplyAuthRes applyAuthRes = (ApplyAuthRes) apiResponse.getData();
        // Only a successful auth opens a session login; the remote response is returned to the
        // client either way.
        if (applyAuthRes.getAuthResult()) {
            request.getSession().setAttribute("login_user", applyAuthRes);
        }
        return apiResponse;
    }

    @RequestMapping(value = "/getUserByCode", method = RequestMethod.POST)
    public ApiResponse getUserByCode(@Valid @RequestBody GetUserByCodeDTO req) {
        GetUserByCodeReq getUserByCodeReq = BeanCopierUtil.copy(req, GetUserByCodeReq.class);
        return ApiResponse.success(authBiz.getUserByCode(getUserByCodeReq));
    }
}
