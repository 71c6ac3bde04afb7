/*
 * Registers a Spring Boot auto-configuration that component-scans this class's package and its
 * subpackages.
 */
package io.github.galribex.mingle.svc.action.rest;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.ComponentScan;

@AutoConfiguration
@ComponentScan(basePackageClasses = RestActionAutoConfiguration.class)
public class RestActionAutoConfiguration {

}
