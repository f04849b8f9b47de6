/*
 * Declares the RxUser module through the Module annotation; the class has no members.
 */
package com.midanor.dtrxuser.module;

import com.midanor.annotation.Module;

@Module("RxUser")
public class UserModule {
}
