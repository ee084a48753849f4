// Stand-in for the platform library's io.tordenor.web.convert.converter.EnumValueConverter (not on
// any registry). A Converter is not told its target type, so this one reads the only enum the
// project registers it for, OrgType, from its number ("1" or 1L → COMPANY).
package io.tordenor.web.convert.converter;

import com.calnelor.tenant.security.core.domain.OrgType;

import org.springframework.core.convert.converter.Converter;

public class EnumValueConverter implements Converter<Object, OrgType> {

    @Override
    public OrgType convert(Object source) {
        String text = source.toString().trim();
        return text.isEmpty() ? null : OrgType.fromValue(Integer.parseInt(text));
    }
}
