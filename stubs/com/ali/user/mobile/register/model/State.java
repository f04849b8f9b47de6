// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.register.model.State): a step of the
// registration flow that its pages are told to move to.
package com.ali.user.mobile.register.model;

public class State {
}
