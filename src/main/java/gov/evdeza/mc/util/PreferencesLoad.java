/*
 * Loads mc.properties once, from the thread context class loader, when the class is first
 * initialized, into the shared static prop that getProperty reads. A missing or unreadable file is
 * only logged, which leaves prop empty so every lookup returns null.
 */
package gov.evdeza.mc.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 加载配置文件
 */
public class PreferencesLoad {
	private static Log logger = LogFactory.getLog(PreferencesLoad.class);
	public static Properties prop = new Properties();
	static{
	    InputStream in = Thread.currentThread().getContextClassLoader()
	    .getResourceAsStream("mc.properties");
	    try {
	    	// 类路径中找不到该文件时返回null
	    	if (in == null) {
	    		logger.error("加载文件[/WEB-INF/classes/mc.properties]失败，未配置该文件！");
	    	} else {
	    		prop.load(in);
	    	}
	    }
	    catch(FileNotFoundException ex){
	    	logger.error("加载文件[/WEB-INF/classes/mc.properties]失败，未配置该文件！");
	    }catch (IOException e) {
	    	logger.error("加载文件[/WEB-INF/classes/mc.properties]失败.", e);
	    }finally{
	    	if (in!=null){
	    		try{
	    			in.close();
	    		}
	    		catch(Exception e){
	    			logger.error(e);
	    		}
	    	} //end if
	    }
	}

/**
 * 获取配置文件的key的值
 * @param key 配置项key值
 * @return 配置文件value
 */
	public static String getProperty(String key) {

		// The containsKey check keeps trim from running on null; a stored value of "x " is
		// returned as "x".
		if (prop.containsKey(key)) {
			String value = prop.getProperty(key);
			return value.trim();
		} else
			return null;
	}

}
