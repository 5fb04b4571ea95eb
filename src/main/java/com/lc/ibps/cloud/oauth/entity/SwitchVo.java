/*
 * Request for switching users or leaving a switch. Default-group validation requires only
 * accessToken; Group1 also requires the target username.
 */
package com.lc.ibps.cloud.oauth.entity;

import com.lc.ibps.base.framework.constraint.ValidationGroup;

import javax.validation.constraints.NotBlank;
import javax.validation.groups.Default;

import lombok.Data;

/**
 * 切换用户参数。
 */
@Data
public class SwitchVo {

    @NotBlank(groups = {Default.class, ValidationGroup.Group1.class})
    private String accessToken;
    @NotBlank(groups = ValidationGroup.Group1.class)
    private String username;
}
