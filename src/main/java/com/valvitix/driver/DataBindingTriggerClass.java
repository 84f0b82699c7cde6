package com.valvitix.driver;

/**
 * <p>This class allows the Data Binding Library to trigger the generation of the android.databinding.DataBinderMapper implementation.
 * <p>It is better do not delete it.
 */
public class DataBindingTriggerClass { }
