/*
 * Subclasses the AndroidX FileProvider without adding any behaviour, giving a provider class of
 * its own name.
 */
package com.elnevex.droid.commander.main.utils.misc;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
