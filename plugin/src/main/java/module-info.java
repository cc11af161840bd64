/**
 * Declares a module that requires org.slf4j and provides NOPServiceProvider as
 * SLF4JServiceProvider.
 */
module org.slf4j.nop {
	requires org.slf4j;
	provides me.DorleTo.InsaneShops.slf4j.spi.SLF4JServiceProvider with me.DorleTo.InsaneShops.slf4j.nop.NOPServiceProvider;
}
