/*
 * A list of PermissionBeanItem values, usable wherever an ArrayList is expected.
 */
package com.cyvidex.common.login.model

import java.util.ArrayList

class PermissionBean : ArrayList<PermissionBeanItem>()
