/*
 * Holds one root logger that subclasses such as StringUtility log through.
 */
package it.present.calriliaCore.utilities;

import org.apache.log4j.Logger;

public class CommonUtils {

  protected static Logger logger = Logger.getRootLogger();

}
