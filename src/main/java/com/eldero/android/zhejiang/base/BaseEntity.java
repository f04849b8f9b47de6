/*
 * Empty abstract base type with no fields or methods.
 */
package com.eldero.android.zhejiang.base;

public abstract class BaseEntity {
	
}
