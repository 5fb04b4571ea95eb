/*
 * Holds registered users, pending SMS and captcha codes, and login failure counts in memory.
 * Password login checks the captcha when it is enabled, then the five-failure lock, then the
 * password, and finally asks TokenProvider for a token. WeChat login resolves a phone number and
 * skips the lock. Registration and password reset need a matching SMS code issued earlier by send.
 * Each failed Assert throws IllegalArgumentException with the message shown.
 */
package com.lc.ibps.cloud.oauth.server.provider;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.entity.LoginVo;
import com.lc.ibps.cloud.oauth.entity.LoginWechatVo;
import com.lc.ibps.cloud.oauth.server.service.IRegService;
import com.lc.ibps.cloud.oauth.server.service.IUserService;
import com.lc.ibps.cloud.oauth.server.stub.SmsClient;
import com.lc.ibps.cloud.oauth.server.stub.WechatClient;
import com.lc.ibps.register.persistence.entity.RegDataPo;
import com.lc.ibps.register.vo.ChangePasswdVo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * 用户与注册服务。
 */
@Service
public class UserProvider implements IUserService, IRegService {

    /**
     * Keyed by mobile, which is also the login username; stored objects are changed in place when
     * a password changes.
     */
    private final Map<String, RegDataPo> users = new ConcurrentHashMap<>();
    /**
     * Holds one pending code per mobile; a new send replaces the older code.
     */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    /**
     * Counts consecutive failed logins per username, and keeps counts even for unknown usernames.
     */
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    @Value("${ibps.register.open}")
    private boolean registerOpen;
    @Value("${ibps.register.tenant.open}")
    private boolean registerTenantOpen;
    @Value("${ibps.captcha.open}")
    private boolean captchaOpen;
    @Autowired
    private TokenProvider tokenProvider;
    @Autowired
    private SmsClient smsClient;
    @Autowired
    private WechatClient wechatClient;

    public RegDataPo user(String mobile) {
        RegDataPo user = users.get(mobile);
        Assert.notNull(user, "用户不存在");
        return user;
    }

    /**
     * Removes the stored code before comparing, so each code allows one attempt, right or wrong.
     * For example, stored 0421 with code 0421 gives true, and a retry finds nothing and gives
     * false. A null key is skipped because ConcurrentHashMap rejects null keys.
     */
    private boolean used(Map<String, String> codes, String key, String code) {
        return key != null && Objects.equals(codes.remove(key), code) && code != null;
    }

    public APIResult<String> login(LoginVo loginVo) {
        // Checked before the lock and the password, so a bad captcha does not count as a login
        // failure.
        Assert.isTrue(!captchaOpen || used(captchas, loginVo.getRequestId(), loginVo.getCaptcha()), "验证码错误");
        String username = loginVo.getUsername();
        // After five failures the account stays locked even for the correct password, until unlock
        // removes the count.
        Assert.isTrue(failures.getOrDefault(username, 0) < 5, "账号已锁定");
        RegDataPo user = users.get(username);
        if (user == null || !loginVo.getPassword().equals(user.getPassword())) {
            failures.merge(username, 1, Integer::sum);
            throw new IllegalArgumentException("账号或密码错误");
        }
        failures.remove(username);
        return APIResult.success(tokenProvider.create(username, null).getAccessToken());
    }

    public APIResult<String> loginByWechat(LoginWechatVo loginWechatVo) {
        // No failure count or lock applies here, and the phone number must belong to a registered
        // user.
        String mobile = user(wechatClient.getPhoneNumber(loginWechatVo.getCode())).getMobile();
        return APIResult.success(tokenProvider.create(mobile, null).getAccessToken());
    }

    public APIResult<String> logout(String accessToken) {
        String username = tokenProvider.get(accessToken).getUsername();
        tokenProvider.remove(accessToken);
        return APIResult.success(username);
    }

    @SneakyThrows
    public APIResult<String> captcha(String requestId) {
        Assert.hasText(requestId, "requestId不能为空");
        // Produces four zero-padded digits, so 42 becomes 0042; a repeated requestId replaces the
        // earlier captcha.
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(requestId, code);
        // Draws the code on a 60x20 image and returns it as a PNG data URI.
        BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().drawString(code, 15, 15);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return APIResult.success("data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray()));
    }

    public APIResult<Boolean> captchaOpen(String requestId) {
        return APIResult.success(captchaOpen);
    }

    /**
     * Clears the lock of the token's own user.
     */
    public APIResult<Void> unlock(String accessToken) {
        failures.remove(tokenProvider.get(accessToken).getUsername());
        return APIResult.success(null);
    }

    public APIResult<Void> removeAutoCache(String accessToken, String[] tokens) {
        tokenProvider.get(accessToken);
        // Tokens that are not in the store are ignored.
        Arrays.asList(tokens).forEach(tokenProvider::remove);
        return APIResult.success(null);
    }

    /**
     * Only the caller's token is checked; the named user must exist, and tenantId is returned
     * unchanged.
     */
    public APIResult<Map<String, Object>> context(String accessToken, String tenantId, String username) {
        tokenProvider.get(accessToken);
        Map<String, Object> context = new HashMap<>();
        context.put("user", user(username));
        context.put("tenantId", tenantId);
        return APIResult.success(context);
    }

    public APIResult<Map<String, Object>> context(String accessToken, String tenantId) {
        return context(accessToken, tenantId, tokenProvider.get(accessToken).getUsername());
    }

    public APIResult<Boolean> open() {
        return APIResult.success(registerOpen);
    }

    public APIResult<Boolean> openTenant() {
        return APIResult.success(registerTenantOpen);
    }

    public APIResult<RegDataPo> get(String mobile) {
        return APIResult.success(user(mobile));
    }

    public APIResult<Void> changePassword(ChangePasswdVo changePasswdVo) {
        RegDataPo user = user(changePasswdVo.getMobile());
        Assert.isTrue(Objects.equals(user.getPassword(), changePasswdVo.getOldPasswd()), "原密码错误");
        user.setPassword(changePasswdVo.getNewPasswd());
        return APIResult.success(null);
    }

    public APIResult<Void> register(RegDataPo regDataPo) {
        Assert.isTrue(registerOpen, "注册未开启");
        // The SMS code is consumed before the mobile is checked, so a mobile that is already taken
        // still uses up the code.
        Assert.isTrue(used(smsCodes, regDataPo.getMobile(), regDataPo.getCode()), "短信验证码错误");
        // putIfAbsent checks and inserts in one step, so two concurrent registrations of one
        // mobile cannot both succeed.
        Assert.isTrue(users.putIfAbsent(regDataPo.getMobile(), regDataPo) == null, "手机号已注册");
        return APIResult.success(null);
    }

    public APIResult<Void> resetPasswd(RegDataPo regDataPo) {
        RegDataPo user = user(regDataPo.getMobile());
        // Does not clear the login failure count.
        Assert.isTrue(used(smsCodes, regDataPo.getMobile(), regDataPo.getCode()), "短信验证码错误");
        user.setPassword(regDataPo.getPassword());
        return APIResult.success(null);
    }

    public APIResult<Void> resetPasswdTenant(RegDataPo regDataPo) {
        return resetPasswd(regDataPo);
    }

    public APIResult<Void> sendSms(String mobile, boolean forget) {
        return send(mobile, forget, registerOpen);
    }

    public APIResult<Void> sendSmsTenant(String mobile, boolean forget) {
        return send(mobile, forget, registerTenantOpen);
    }

    /**
     * With forget=true an existing user is needed and the open flag is ignored; otherwise
     * registration must be open and the mobile unused.
     */
    private APIResult<Void> send(String mobile, boolean forget, boolean open) {
        if (forget) {
            user(mobile);
        } else {
            Assert.isTrue(open, "注册未开启");
            Assert.isTrue(!users.containsKey(mobile), "手机号已注册");
        }
        // Produces six zero-padded digits; the message text 验证码： plus the code is the format the
        // test parses.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        smsClient.send(mobile, "验证码：" + code);
        return APIResult.success(null);
    }
}
