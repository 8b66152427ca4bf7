package gov.evdeza.mc.util;

import org.loushang.framework.util.SpringContextHolder;

/**
 * 通过服务名称获取该服务
 */
public class ServiceFactory {
    
	/**
	 * 获取服务对象
	 * @param serviceName 服务名称
	 * @return 服务对象
	 */
	public static Object getService(String serviceName){    	
        // Callers must cast the returned bean to the type they expect.
        return SpringContextHolder.getBean(serviceName);
    }
}
