/*
 * Password change request; oldPasswd must equal the stored password before newPasswd replaces it.
 */
package com.lc.ibps.register.vo;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 修改密码参数。
 */
@Data
public class ChangePasswdVo {

    @NotBlank
    private String mobile;
    private String oldPasswd;
    private String newPasswd;
}
