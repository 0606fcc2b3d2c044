package com.valnozo.bbnetwork.datas.models;

/**
 * @ClassName: RegistrationCodeModel
 * @Description: 获取手机验证码实体类
 */
public class RegistrationCodeModel extends BaseJsonToModel {

}
