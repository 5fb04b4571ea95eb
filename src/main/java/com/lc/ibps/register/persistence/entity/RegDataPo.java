/*
 * Registration record, used both as the request and as the stored user keyed by mobile. Jackson
 * reads password and code from requests but never writes them to responses. All three fields are
 * required only under the Create or Update validation group.
 */
package com.lc.ibps.register.persistence.entity;

import com.lc.ibps.base.framework.constraint.ValidationGroup;

import javax.validation.constraints.NotBlank;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * 注册信息。
 */
@Data
@JsonIgnoreProperties(value = {"password", "code"}, allowSetters = true)
public class RegDataPo {

    @NotBlank(groups = {ValidationGroup.Create.class, ValidationGroup.Update.class})
    private String mobile;
    @NotBlank(groups = {ValidationGroup.Create.class, ValidationGroup.Update.class})
    private String password;
    @NotBlank(groups = {ValidationGroup.Create.class, ValidationGroup.Update.class})
    private String code;
}
