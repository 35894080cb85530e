/*
 * A FileProvider subclass with no added behaviour; everything comes from FileProvider.
 */
package com.cyvidex.redelivery.provider;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider{

}
