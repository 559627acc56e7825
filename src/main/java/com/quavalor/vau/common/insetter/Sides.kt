/*
 * Member-less marker annotation with source retention, so it is dropped from compiled output.
 */
package com.quavalor.vau.common.insetter

@Target( AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY
    , AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.FIELD
    , AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class Sides
