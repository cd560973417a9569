package app.mapping

import com.quadevik.data.dto.HelpQADto
import com.quadevik.domain.entities.HelpQA

/**
 * asset is null when the DTO carries no asset.
 */
fun HelpQADto.toHelpQA(): HelpQA =
	HelpQA(
		id = id,
		title = title,
		associationId = associationId,
		assetId = assetId,
		url = url,
		asset = asset?.toAsset()
	)
