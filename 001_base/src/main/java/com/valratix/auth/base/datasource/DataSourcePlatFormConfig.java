/*
 * Builds the single database stack that every mapper in the dal.mapper package uses. A Druid
 * connection pool is configured from DataSourcePlatFormProperty. It feeds both the transaction
 * manager and the MyBatis SqlSessionFactory, and the factory also loads the mapper XML files and
 * the PageHelper interceptor. The session template wraps that factory. Every bean is @Primary, so
 * unqualified injection of these types picks this stack.
 */
package com.valratix.auth.base.datasource;

import com.alibaba.druid.pool.DruidDataSource;
import com.github.pagehelper.PageInterceptor;

import java.sql.SQLException;
import java.util.Properties;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.mybatis.spring.annotation.MapperScan;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@EnableConfigurationProperties(DataSourcePlatFormProperty.class)
@EnableTransactionManagement(proxyTargetClass = true)
@MapperScan(basePackages = "com.valratix.auth.base.dal.mapper", sqlSessionFactoryRef = "sqlSessionFactory")
public class DataSourcePlatFormConfig {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(DataSourcePlatFormConfig.class);

	/**
	 * 数据源
	 */
    @Resource
    private DataSourcePlatFormProperty dataSourceProperty;

    /**
     * Throws SQLException because Druid's setFilters can fail while it sets up the named filter.
     */
    @Primary
	@Bean(name = "platFormDataSource")
	public DataSource platFormDataSource() throws SQLException {
		LOGGER.info("dataSource  build start ");
		DruidDataSource datasource = new DruidDataSource();
        datasource.setUrl(dataSourceProperty.getUrl());
        datasource.setDriverClassName(dataSourceProperty.getDriverClassName());
        datasource.setUsername(dataSourceProperty.getUsername());
		datasource.setPassword(dataSourceProperty.getPassword());
		datasource.setInitialSize(dataSourceProperty.getInitialSize());
		datasource.setMinIdle(dataSourceProperty.getMinIdle());
		// getMaxWait is unboxed with intValue, so a missing value throws here, and a value beyond
		// the int range is truncated.
		datasource.setMaxWait(dataSourceProperty.getMaxWait().intValue());
		datasource.setMaxActive(dataSourceProperty.getMaxActive());
		datasource.setValidationQuery(dataSourceProperty.getValidationQuery());
		datasource.setMinEvictableIdleTimeMillis(dataSourceProperty.getMinEvictableIdleTimeMillis());
		datasource.setTimeBetweenEvictionRunsMillis(dataSourceProperty.getTimeBetweenEvictionRunsMillis());
		// Connections are checked with the validation query only while idle rather than on every
		// borrow or return. This saves one extra query per use, but a connection that has broken
		// since its last idle check can still be handed out.
		datasource.setTestWhileIdle(true);
		datasource.setTestOnBorrow(false);
		datasource.setTestOnReturn(false);
		// Enables Druid's wall filter, which inspects SQL before execution and can reject
		// statements.
		datasource.setFilters("wall");
		LOGGER.info("dataSource  build end ");
		return datasource;
	}
	
	/**
	 * 事务管理器
	 */
	@Primary
	@Bean(name = "transactionManager")
	public DataSourceTransactionManager transactionManager(@Qualifier("platFormDataSource") DataSource platFormDataSource) {
		
		// The manager uses the same DataSource as the session factory. This lets Spring-managed
		// transactions cover the mapper calls made through SqlSessionTemplate.
		return new DataSourceTransactionManager(platFormDataSource);
	
	}
	
	/**
	 * PageHelper 配置
	 */
    @Primary
    @Bean(name = "mysqlPageHelperPlugin")
    public PageInterceptor buildPageHelperPlugin() {
        // 分页插件
        PageInterceptor pageInterceptor = new PageInterceptor();

        Properties properties = new Properties();
        // With reasonable=true, a requested page below 1 is treated as page 1 and one past the end
        // as the last page. supportMethodsArguments lets paging values come from mapper method
        // arguments.
        properties.setProperty("reasonable", "true");
        properties.setProperty("supportMethodsArguments", "true");
        properties.setProperty("returnPageInfo", "check");
        properties.setProperty("params", "count=countSql");

        pageInterceptor.setProperties(properties);
        return pageInterceptor;
    }

	@Primary
	@Bean(name="sqlSessionFactory") 
	public SqlSessionFactory sqlSessionFactory(
			@Qualifier("platFormDataSource") DataSource platFormDataSource,
			@Qualifier("mysqlPageHelperPlugin") PageInterceptor pageInterceptor)
			throws Exception {

		// getObject builds the factory on its first call and then returns the cached instance, so
		// the data source and mapper locations must be set before it. The interceptor is added to
		// the same factory that is returned.
		SqlSessionFactoryBean sessionFactoryBean = new SqlSessionFactoryBean();
		sessionFactoryBean.setDataSource(platFormDataSource);
		// The classpath*: prefix collects matching XML files from every classpath root, not just
		// the first one found.
		String path = "classpath*:com/valratix/auth/base/dal/mapper/xml/*.xml";
		sessionFactoryBean.setMapperLocations(new PathMatchingResourcePatternResolver().getResources(path));
		sessionFactoryBean.getObject().getConfiguration().addInterceptor(pageInterceptor);
		return sessionFactoryBean.getObject();
	}

	@Bean(name = "sqlSessionTemplate")
	@Primary
	public SqlSessionTemplate sqlSessionTemplate(@Qualifier("sqlSessionFactory") SqlSessionFactory sqlSessionFactory) {
		// The template is thread-safe and joins any transaction that is active on
		// platFormDataSource.
		return new SqlSessionTemplate(sqlSessionFactory);
	}
}
