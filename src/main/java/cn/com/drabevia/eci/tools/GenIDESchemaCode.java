/*
 * Runs Castor's source generator on a schema, writing binding classes with descriptors and marshal
 * methods under src.
 */
package cn.com.drabevia.eci.tools;

import java.io.IOException;

import org.exolab.castor.builder.SourceGenerator;

public class GenIDESchemaCode {

	
	public static void main(String[] args){
		SourceGenerator sg = new SourceGenerator();
		 //目标项目
		 sg.setDestDir("src");
		 // 是否生成 处理对象类
		 sg.setDescriptorCreation(true);
		 //是否生成 mashall unmarshal
		 sg.setCreateMarshalMethods(true);
		
		 try {
			sg.generateSource("../controller_4.0/config/ResourcesDef.xsd",
					"cn.com.drabevia.eci.ide.pub.resourcesDef");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Printed even after an IOException, since the catch only prints the trace.
		System.out.println("generate success!");
		
	}
	
	
}
