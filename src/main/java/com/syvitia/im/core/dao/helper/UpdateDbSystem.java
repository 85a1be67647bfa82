/*
 * Holds one upgrade step, row 0 for version 1 to 2, which creates PaperInfoDao's table if it does
 * not exist.
 */
package com.syvitia.im.core.dao.helper;

import com.syvitia.im.core.dao.PaperInfoDao;

public class UpdateDbSystem {

	public static final String[][] SQL = {
            {
                    PaperInfoDao.getCreateTableSql(true, PaperInfoDao.TABLENAME)
            }
	};
}
