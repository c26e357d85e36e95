package com.valratix.auth.web;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.context.annotation.ComponentScan;

/**
 * The data source auto-configuration is excluded, so the app starts without a configured
 * DataSource. Scanning widens to com.valratix.auth so beans outside the web package get registered.
 */
@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class, DataSourceTransactionManagerAutoConfiguration.class})
@ComponentScan(basePackages = {"com.valratix.auth"})
public class ValratixAuthWebApplication {

    public static void main(String[] args) {
        SpringApplication.run(ValratixAuthWebApplication.class, args);
    }

}
