/*
 * Logs, at debug level on the root logger, the value of each public parameterless method whose
 * name starts with get, with GregorianCalendar values logged as their Date. Every exception,
 * whether from one getter or from a null object, is swallowed.
 */
package it.calrilia.service.wsutil;

import java.lang.reflect.Method;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class BeanIntrospector {
	protected static Logger logger = Logger.getRootLogger();
	
	public static void printBeanValues(Object obj){
		
		try{
			logger.debug("####################");
			// getMethods includes inherited public methods, so Object.getClass is also invoked and
			// its value logged.
			Method[] methods = obj.getClass().getMethods();
	
			for(Method method : methods){
				// only parameterless getters
				if(!method.getName().startsWith("get") || !(method.getParameterTypes().length == 0)){
					continue;
				}
				
				try {
					Object result = method.invoke(obj);
	
					
					if(result!=null && result instanceof GregorianCalendar) { 
						result = ((GregorianCalendar)result).getTime();
					} 
					
					logger.debug(result);
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}

	}
	
}
