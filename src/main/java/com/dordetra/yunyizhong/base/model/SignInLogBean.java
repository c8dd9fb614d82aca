package com.dordetra.yunyizhong.base.model;

/**
 * Answer of signinlog/add. Only the code is read, 200 meaning the sign-in was recorded.
 */
public class SignInLogBean extends BaseModel {
}
