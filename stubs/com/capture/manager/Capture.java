/* Stand-in for the capture host, which can't be had here: it loads a provider's plug-ins by name,
 * runs a raw file through them and prints the captured beans. This is the start. */
package com.capture.manager;

import com.capture.parser.InputObjectFactory;
import com.capture.parser.RawFilePartParser;
import com.capture.parser.common.SplitterRawFile;
import com.capture.parser.input.DataFile;
import com.capture.parser.input.RawFileContent;
import com.captured.parser.tickets.TrattaBean;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Capture {

    public static boolean debug = false;

    /** One bean per part of the content, captured by the provider's plug-ins. */
    public static List<Object> capture(String provider, String content) throws Exception {
        DataFile dataFile;
        try (InputStream in = Capture.class.getResourceAsStream("/" + provider + ".def")) {
            dataFile = new DataFile(provider, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        SplitterRawFile splitter = (SplitterRawFile) plugIn(provider, "Splitter");
        RawFileContent rawFileContent = (RawFileContent) plugIn(provider, "RawFileContent");
        InputObjectFactory<?> factory = (InputObjectFactory<?>) plugIn(provider, "ObjectFactory");
        RawFilePartParser parser = new RawFilePartParser(dataFile);

        splitter.setContent(dataFile, content);
        List<Object> beans = new ArrayList<Object>();
        for (String part : splitter.getParts()) {
            rawFileContent.createRawFile(dataFile, part);
            beans.add(parser.parse(factory, rawFileContent.getLineList()));
        }
        return beans;
    }

    private static Object plugIn(String provider, String kind) throws Exception {
        return Class.forName("com.dratara.capture.plugin." + provider + kind).getDeclaredConstructor().newInstance();
    }

    /** Arguments: provider, file. */
    public static void main(String[] args) throws Exception {
        BasicConfigurator.configure();
        Logger.getRootLogger().setLevel(Level.INFO);
        String content = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        for (Object bean : capture(args[0], content)) {
            System.out.println(show(bean));
        }
    }

    /** A bean (ticket or segment) with its non-null properties; lists and tax arrays by value. */
    private static String show(Object value) throws Exception {
        if (value instanceof String[]) {
            return Arrays.toString((String[]) value);
        }
        if (value instanceof List) {
            List<String> items = new ArrayList<String>();
            for (Object item : (List<?>) value) {
                items.add(show(item));
            }
            return items.toString();
        }
        if (value == null || value.getClass().getPackage() != TrattaBean.class.getPackage()) {
            return String.valueOf(value);
        }
        List<String> properties = new ArrayList<String>();
        for (PropertyDescriptor property : Introspector.getBeanInfo(value.getClass()).getPropertyDescriptors()) {
            Object propertyValue = property.getReadMethod() == null || property.getName().equals("class")
                    ? null : property.getReadMethod().invoke(value);
            if (propertyValue != null) {
                properties.add(property.getName() + "=" + show(propertyValue));
            }
        }
        return value.getClass().getSimpleName() + "{" + String.join(", ", properties) + "}";
    }
}
