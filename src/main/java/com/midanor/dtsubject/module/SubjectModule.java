/*
 * Empty class that only carries the Subject @Module annotation.
 */
package com.midanor.dtsubject.module;

import com.midanor.annotation.Module;

@Module("Subject")
public class SubjectModule {

}
